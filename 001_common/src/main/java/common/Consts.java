package common;

/**
 * Constantes de comunicação com o servidor.
 */
public class Consts {
    
    /**
     * Protocolo rejeitado.
     */
    public static final int REJECTED = 0;
    /**
     * Protocolo aceito.
     */
    public static final int ACCEPTED = 1;
    /**
     * Login de usuário.
     */
    public static final int LOGIN = 2;
    /**
     * Logout de usuário.
     */
    public static final int LOGOUT = 3;
    /**
     * Requisitar Task.
     */
    public static final int TASK = 4;
    /**
     * Enviar ou receber Código.
     */
    public static final int CODE = 5;
    /**
     * Enviar ou receber Entradas.
     */
    public static final int INPUT = 6;
    /**
     * Enviar ou receber Resultados.
     */
    public static final int RESULT = 7;
    /**
     * Enviar ou receber Saídas.
     */
    public static final int OUT = 8;
    /**
     * Todo final de comunicação OK.
     */
    public static final int OK = 9;
    /**
     * Todo final de comunicação ERROR.
     */
    public static final int ERROR = 10;
}
