package atores;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvinteProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.IOException;

/**
 * Links the player to the NetGames server on this machine. It sends what AtorJogador asks for and
 * hands a started match and each received move back to it.
 */
public class AtorNetGames implements OuvinteProxy {

    private static final String SERVIDOR = "localhost";

    private AtorJogador atorJogador;
    private Proxy proxy = new Proxy(this);
    private boolean conectado;
    // Cleared by the thread that receives a started match while the player's thread waits.
    private volatile boolean aguardandoJogador;

    public AtorNetGames(AtorJogador atorJogador) {
        this.atorJogador = atorJogador;
    }

    public boolean realizarConexao(String nome) {
        try {
            proxy.conectar(SERVIDOR, nome);
            conectado = true;
        } catch (JahConectadoException | NaoPossivelConectarException e) {
            e.printStackTrace();
        }
        return conectado;
    }

    public boolean isConectado() {
        return conectado;
    }

    public void iniciarPartida() {
        proxy.iniciarPartida(2);
    }

    public void setAguardandoJogador(boolean aguardandoJogador) {
        this.aguardandoJogador = aguardandoJogador;
    }

    public boolean isAguardandoJogador() {
        return aguardandoJogador;
    }

    public void enviarJogada(Jogada jogada) {
        proxy.enviarJogada(jogada);
    }

    public void encerrarPartida() {
        proxy.encerrarPartida();
    }

    public boolean encerrarConexao() {
        try {
            proxy.desconectar();
            conectado = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return !conectado;
    }

    @Override
    public void partidaIniciada(int posicao) {
        aguardandoJogador = false;
        atorJogador.tratarInicio(posicao);
    }

    @Override
    public void jogadaRecebida(Jogada jogada) {
        atorJogador.receberJogada(jogada);
    }
}
