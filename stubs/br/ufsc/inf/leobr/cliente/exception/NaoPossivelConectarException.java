package br.ufsc.inf.leobr.cliente.exception;

/**
 * Stand-in for the NetGames framework, which no registry serves: no server answered.
 */
public class NaoPossivelConectarException extends Exception {

    public NaoPossivelConectarException(String mensagem) {
        super(mensagem);
    }
}
