package ilog.concert;

/**
 * Stand-in (stubs/) for the commercial solver's checked exception.
 */
public class IloException extends Exception {

    public IloException(String message) {
        super(message);
    }
}
