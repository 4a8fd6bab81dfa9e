/*
 * Plays whole matches through the Swing windows against a fresh ServidorNetGames, which each test
 * opens and closes again because the port is fixed. Clicks go onto the event thread with clicar,
 * modal option dialogs are answered with responder, and state that changes on another thread is
 * polled with esperar. janela reads AtorJogador's private interfaceDesafio field by reflection,
 * while botao and rotulos find components by a depth-first walk. Each click that opens a dialog
 * must be answered with responder before the next dialog is expected.
 */
package atores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import interfaces.InterfaceDesafio;
import interfaces.InterfacePrincipal;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import servidor.ServidorNetGames;

/**
 * Plays as two players would, through the windows and the stand-in NetGames server on loopback.
 * Needs a display (Xvfb under CI).
 */
class JogoTest {

    private ServidorNetGames servidor;

    @BeforeEach
    void iniciarServidor() throws Exception {
        servidor = new ServidorNetGames();
    }

    @AfterEach
    void fecharServidor() throws Exception {
        servidor.fechar();
    }

    @Test
    void janelaPrincipalConectaPedePartidaEDesconecta() throws Exception {
        // With the server closed, the first connect attempt has nothing to reach and takes the
        // error path.
        servidor.fechar();
        InterfacePrincipal principal = new InterfacePrincipal();
        assertTrue(botao(principal, "Conectar").isShowing() && botao(principal, "Sair").isShowing());
        assertFalse(botao(principal, "Iniciar Desafio").isVisible() || botao(principal, "Desconectar").isVisible());

        clicar(botao(principal, "Conectar"));
        assertEquals("Insira o nome do jogador", responder("Ana"));
        assertEquals("Erro ao conectar!", responder(null));
        assertTrue(botao(principal, "Conectar").isVisible());

        // Opening a new server on the same port works only because the first one was closed.
        servidor = new ServidorNetGames();
        clicar(botao(principal, "Conectar"));
        // Cancel, an empty name and a single space ask again.
        for (String nome : Arrays.asList(null, "", " ", "Ana")) {
            assertEquals("Insira o nome do jogador", responder(nome));
        }
        // The four prompts took null, "", " " and "Ana", and only the last one led to this dialog.
        assertEquals("Conexão realizada com sucesso!", responder(null));
        assertFalse(botao(principal, "Conectar").isVisible());
        assertTrue(botao(principal, "Iniciar Desafio").isVisible() && botao(principal, "Desconectar").isVisible());

        clicar(botao(principal, "Iniciar Desafio"));
        // Only Ana is connected, so tratar gathers one player against the requested two and starts
        // nothing.
        assertEquals("Não existem jogadores suficientes no servidor, tente novamente.", responder(null));

        clicar(botao(principal, "Desconectar"));
        // Disconnecting need not finish before the click returns, so this polls instead of
        // asserting.
        esperar("true", () -> botao(principal, "Conectar").isVisible());
        assertFalse(botao(principal, "Iniciar Desafio").isVisible() || botao(principal, "Desconectar").isVisible());
    }

    @Test
    void partidaPelaRedeAteODesafioConcluido() throws Exception {
        InterfacePrincipal principalAna = new InterfacePrincipal();
        InterfacePrincipal principalBeto = new InterfacePrincipal();
        AtorJogador ana = new AtorJogador(principalAna);
        AtorJogador beto = new AtorJogador(principalBeto);
        assertTrue(ana.realizarConexao("Ana") && beto.realizarConexao("Beto"));

        // The requester gets position 1 and Beto position 2, and the lines below check that
        // position 1 moves first.
        ana.iniciarPartida();
        assertFalse(ana.aguardandoJogador());
        // Beto's window appears from his Proxy reader thread, so it may still be null at first.
        esperar("true", () -> janela(beto) != null && janela(beto).isShowing());
        assertTrue(ana.isVez() && !beto.isVez() && janela(ana).isShowing());
        assertFalse(principalAna.isVisible() || principalBeto.isVisible());
        List<JLabel> rotulosAna = rotulos(janela(ana));
        List<JLabel> rotulosBeto = rotulos(janela(beto));

        // Fonte, passos, jarro esquerdo, jarro direito, ralo, descrição.
        clicar(rotulosAna.get(3));
        // A click selects a jug and a second one deselects it, which shows as the LineBorder
        // coming and going.
        esperar("true", () -> rotulosAna.get(3).getBorder() instanceof LineBorder);
        clicar(rotulosAna.get(3));
        esperar("false", () -> rotulosAna.get(3).getBorder() instanceof LineBorder);
        clicar(rotulosAna.get(3));
        // With the right jug selected, a click on the source fills it to 3/3, and the move reaches
        // Beto through the server.
        clicar(rotulosAna.get(0));
        esperar("3/3", rotulosAna.get(3)::getText);
        esperar("3/3", rotulosBeto.get(3)::getText);
        // One of the challenge's two steps is used, and the turn has passed to Beto.
        esperar("Passos: 1/2", rotulosBeto.get(1)::getText);
        assertTrue(beto.isVez() && !ana.isVez());

        clicar(rotulosAna.get(2));
        assertEquals("Aguarde sua vez!", responder(null));

        // Beto pours the full right jug (3) into the empty left one (2), which leaves 2/2 and 1/3
        // on the last step.
        clicar(rotulosBeto.get(3));
        clicar(rotulosBeto.get(2));
        assertEquals("Desafio concluído com sucesso!", responder(null));
        // Each of the two players gets their own success dialog.
        assertEquals("Desafio concluído com sucesso!", responder(null));
        esperar("true", () -> principalAna.isVisible() && principalBeto.isVisible());
        assertEquals("2/2 1/3", rotulosAna.get(2).getText() + " " + rotulosAna.get(3).getText());
        assertFalse(janela(ana).isDisplayable() || janela(beto).isDisplayable());
    }

    @Test
    void cadaPartidaTrazOProximoDesafioDoZero() throws Exception {
        AtorJogador ana = new AtorJogador(new InterfacePrincipal());
        ana.realizarConexao("Ana");
        // Starts a challenge directly at position 1 without any server match, to test how
        // challenges follow one another.
        ana.tratarInicio(1);
        List<JLabel> primeira = rotulos(janela(ana));
        clicar(primeira.get(3));
        clicar(primeira.get(0));
        esperar("Passos: 1/2", primeira.get(1)::getText);

        // Each start brings the next challenge, and after 2 and 3 the goal returns to 1.
        for (String descricao : Arrays.asList("2", "3", "1")) {
            ana.tratarInicio(1);
            assertEquals("Preencher " + descricao + " no jarro direito.", rotulos(janela(ana)).get(5).getText());
        }
        List<JLabel> quarta = rotulos(janela(ana));
        // The fourth window starts with no steps used and both jugs empty, even though the first
        // one had a step played.
        assertEquals("Passos: 0/2 0/2 0/3", quarta.get(1).getText() + " " + quarta.get(2).getText() + " "
                + quarta.get(3).getText());
    }

    private static InterfaceDesafio janela(AtorJogador jogador) {
        try {
            Field campo = AtorJogador.class.getDeclaredField("interfaceDesafio");
            campo.setAccessible(true);
            // Returns null until a challenge window exists, which is why the wait above checks for
            // null.
            return (InterfaceDesafio) campo.get(jogador);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<JLabel> rotulos(InterfaceDesafio janela) {
        return componentes(janela.getContentPane(), JLabel.class);
    }

    private static JButton botao(Container janela, String texto) {
        // A button that is missing throws NoSuchElementException and so fails the test.
        return componentes(janela, JButton.class).stream().filter(b -> b.getText().equals(texto)).findFirst()
                .orElseThrow();
    }

    /**
     * Parents come before their children, in getComponents order, so the label indices used above
     * are stable.
     */
    private static <T> List<T> componentes(Container raiz, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        for (Component componente : raiz.getComponents()) {
            if (tipo.isInstance(componente)) {
                achados.add(tipo.cast(componente));
            }
            if (componente instanceof Container) {
                achados.addAll(componentes((Container) componente, tipo));
            }
        }
        return achados;
    }

    /** Clicks on the event thread without waiting, as a click may open a modal dialog. */
    private static void clicar(JComponent componente) {
        SwingUtilities.invokeLater(() -> {
            if (componente instanceof AbstractButton) {
                ((AbstractButton) componente).doClick();
            } else {
                // Labels are not buttons, so a single synthetic MOUSE_CLICKED at (1,1) reaches
                // their mouse listeners.
                componente.dispatchEvent(new MouseEvent(componente, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    /**
     * Waits for a dialog and answers it: types texto and presses the first button (OK), or with null
     * presses the last one (Cancel, or the only OK). Returns the dialog's message.
     */
    private static String responder(String texto) throws Exception {
        // Polls 100 times at 100 ms, about 10 s, before failing.
        for (int tentativa = 0; tentativa < 100; tentativa++) {
            for (Window dialogo : Window.getWindows()) {
                if (dialogo instanceof JDialog && dialogo.isShowing()) {
                    JOptionPane painel = componentes((JDialog) dialogo, JOptionPane.class).get(0);
                    List<JButton> botoes = componentes(painel, JButton.class);
                    SwingUtilities.invokeAndWait(() -> {
                        if (texto != null) {
                            componentes(painel, JTextField.class).get(0).setText(texto);
                        }
                        // With OK and Cancel, null takes index 1, which is Cancel; a plain message
                        // dialog has one button, so it takes index 0, OK.
                        botoes.get(texto == null ? botoes.size() - 1 : 0).doClick();
                    });
                    // The message is still readable after the click has closed the dialog.
                    return String.valueOf(painel.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Nenhum diálogo apareceu");
    }

    private static void esperar(String esperado, Supplier<Object> valor) throws InterruptedException {
        // Values are compared as strings, so booleans match "true" or "false"; the final
        // assertEquals reports the last value seen.
        for (int tentativa = 0; tentativa < 100 && !esperado.equals(String.valueOf(valor.get())); tentativa++) {
            Thread.sleep(100);
        }
        assertEquals(esperado, String.valueOf(valor.get()));
    }
}
