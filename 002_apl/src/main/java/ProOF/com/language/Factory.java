package ProOF.com.language;

/**
 * Lists the approaches of one kind by index; an index past the last gives null.
 */
public abstract class Factory<T> extends Approach {

    /**
     * Callers stop at the first null, so the indices must run from 0 without gaps.
     */
    public abstract T build(int index) throws Exception;
}
