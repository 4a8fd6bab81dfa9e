/*
 * Program entry point: constructing InterfacePrincipal builds and shows the main menu window, and
 * the Swing event thread keeps the program running after main returns.
 */
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import interfaces.InterfacePrincipal;

public class Main {

    public static void main(String[] args) throws ArquivoMultiplayerException,
            JahConectadoException, NaoPossivelConectarException {
        new InterfacePrincipal();
    }
}
