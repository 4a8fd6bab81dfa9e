package servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetGames game server, which can't be had: it listens on loopback at
 * Proxy.PORTA and keeps the connected players. A request for a match starts one when enough
 * connected players are free, the requester at position 1 and the others from 2 on; with too few it
 * starts nothing. Each move goes to the other players of the match. Ending the match or losing the
 * connection takes the player out of it.
 */
public class ServidorNetGames {

    private final ServerSocket serverSocket;
    private final List<Jogador> jogadores = new ArrayList<>();

    public ServidorNetGames() throws IOException {
        serverSocket = new ServerSocket(Proxy.PORTA, 50, InetAddress.getLoopbackAddress());
        new Thread(this::aceitar).start();
    }

    public static void main(String[] args) throws IOException {
        new ServidorNetGames();
        System.out.println("Servidor NetGames (stand-in) em localhost:" + Proxy.PORTA);
    }

    public void fechar() throws IOException {
        serverSocket.close();
    }

    private void aceitar() {
        try {
            while (true) {
                Thread thread = new Thread(new Jogador(serverSocket.accept()));
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // The server was closed.
        }
    }

    private synchronized void tratar(Jogador jogador, String comando, Object argumento)
            throws IOException {
        if (comando.equals("CONECTAR")) {
            System.out.println("Conectado: " + argumento);
            jogadores.add(jogador);
            jogador.enviar("CONECTADO", argumento);
        } else if (comando.equals("PARTIDA")) {
            List<Jogador> partida = new ArrayList<>(List.of(jogador));
            for (Jogador outro : jogadores) {
                if (partida.size() < (Integer) argumento && outro != jogador && outro.partida == null) {
                    partida.add(outro);
                }
            }
            if (partida.size() == (Integer) argumento) {
                jogador.sairDaPartida();
                for (int i = 0; i < partida.size(); i++) {
                    partida.get(i).partida = partida;
                    partida.get(i).enviar("INICIO", i + 1);
                }
            }
        } else if (comando.equals("JOGADA") && jogador.partida != null) {
            for (Jogador outro : jogador.partida) {
                if (outro != jogador) {
                    outro.enviar("JOGADA", argumento);
                }
            }
        } else if (comando.equals("ENCERRAR")) {
            jogador.sairDaPartida();
        }
    }

    private synchronized void desconectar(Jogador jogador) {
        jogador.sairDaPartida();
        jogadores.remove(jogador);
    }

    private class Jogador implements Runnable {

        private final Socket socket;
        private final ObjectOutputStream saida;
        private List<Jogador> partida;

        Jogador(Socket socket) throws IOException {
            this.socket = socket;
            saida = new ObjectOutputStream(socket.getOutputStream());
            saida.flush();
        }

        @Override
        public void run() {
            try (socket) {
                ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    tratar(this, (String) entrada.readObject(), entrada.readObject());
                }
            } catch (IOException | ClassNotFoundException e) {
                // The connection was lost or closed.
            }
            desconectar(this);
        }

        void enviar(String comando, Object argumento) throws IOException {
            saida.reset();
            saida.writeObject(comando);
            saida.writeObject(argumento);
            saida.flush();
        }

        void sairDaPartida() {
            if (partida != null) {
                partida.remove(this);
            }
            partida = null;
        }
    }
}
