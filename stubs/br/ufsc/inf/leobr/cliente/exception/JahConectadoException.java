package br.ufsc.inf.leobr.cliente.exception;

/**
 * Stand-in for the NetGames framework, which no registry serves: the Proxy is connected already.
 */
public class JahConectadoException extends Exception {

    public JahConectadoException(String mensagem) {
        super(mensagem);
    }
}
