package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;

/**
 * Stand-in for the NetGames client, which no registry serves. It connects one named player to the
 * stand-in server (servidor.ServidorNetGames) and sends it match requests and moves; a started
 * match and each move that arrives go to the OuvinteProxy, from a thread of its own. Every message
 * is a command followed by its argument, as serialized objects.
 */
public class Proxy {

    public static final int PORTA = 5030;

    private final OuvinteProxy ouvinte;
    private Socket socket;
    private ObjectOutputStream saida;

    public Proxy(OuvinteProxy ouvinte) {
        this.ouvinte = ouvinte;
    }

    public void conectar(String servidor, String nome)
            throws JahConectadoException, NaoPossivelConectarException {
        if (socket != null) {
            throw new JahConectadoException(nome);
        }
        try {
            socket = new Socket(servidor, PORTA);
            saida = new ObjectOutputStream(socket.getOutputStream());
            saida.flush();
            ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
            enviar("CONECTAR", nome);
            // The server answers once the player is on its list.
            entrada.readObject();
            entrada.readObject();
            Thread leitor = new Thread(() -> receber(entrada));
            leitor.setDaemon(true);
            leitor.start();
        } catch (IOException | UncheckedIOException | ClassNotFoundException e) {
            socket = null;
            throw new NaoPossivelConectarException(e.getMessage());
        }
    }

    public void desconectar() throws IOException {
        if (socket != null) {
            socket.close();
        }
        socket = null;
    }

    public void iniciarPartida(int numeroDeJogadores) {
        enviar("PARTIDA", numeroDeJogadores);
    }

    public void enviarJogada(Jogada jogada) {
        enviar("JOGADA", jogada);
    }

    public void encerrarPartida() {
        enviar("ENCERRAR", null);
    }

    private synchronized void enviar(String comando, Object argumento) {
        try {
            // Forgets the objects sent before, so a changed move goes out whole again.
            saida.reset();
            saida.writeObject(comando);
            saida.writeObject(argumento);
            saida.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void receber(ObjectInputStream entrada) {
        try {
            while (true) {
                String comando = (String) entrada.readObject();
                Object argumento = entrada.readObject();
                if (comando.equals("INICIO")) {
                    ouvinte.partidaIniciada((Integer) argumento);
                } else {
                    ouvinte.jogadaRecebida((Jogada) argumento);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // The connection was closed: nothing more arrives.
        }
    }
}
