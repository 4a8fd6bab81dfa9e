/*
 * Main menu window that drives connecting and starting a match through one AtorJogador, which is
 * given this window so it can hide and reshow it. At first only the connect and exit buttons show.
 * A successful connection swaps Conectar for Desconectar and Iniciar Desafio, and a successful
 * disconnection swaps them back. Starting a challenge only requests the match; the challenge
 * window is opened later by AtorJogador.
 */
package interfaces;

import atores.AtorJogador;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class InterfacePrincipal extends JFrame {

    /**
     * The field initializer runs before the constructor body, so the actor exists before any
     * button is built.
     */
    private AtorJogador atorJogador = new AtorJogador(this);
    private JButton botaoConectar;
    private JButton botaoIniciarDesafio;
    private JButton botaoSair;
    private JButton botaoDesconectar;

    public InterfacePrincipal() {
        construirInterface();
        this.setVisible(true);
    }

    private void construirInterface() {
        Box box = Box.createVerticalBox();

        criarTitulo(box);
        box.add(Box.createVerticalStrut(80));
        criarBotaoConectar(box);
        criarBotaoIniciar(box);
        criarBotaoDesconectar(box);
        criarBotaoSair(box);
        add(box);
        setSize(300, 400);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    private void criarBotaoDesconectar(Box box) {
        botaoDesconectar = new JButton("Desconectar");
        botaoDesconectar.setAlignmentX(JButton.CENTER_ALIGNMENT);
        botaoDesconectar.setVisible(false);
        botaoDesconectar.addActionListener(actionEvent -> encerrarConexao());

        box.add(botaoDesconectar);
    }

    private void encerrarConexao(){
        // Buttons change only when AtorJogador reports that the disconnection succeeded; on false
        // the window stays as it is and no message is shown.
        if (atorJogador.encerrarConexao()) {
            alteraBotoesParaEstadoDesconectado();
        }
    }

    private void alteraBotoesParaEstadoDesconectado() {
        botaoConectar.setVisible(true);
        botaoIniciarDesafio.setVisible(false);
        botaoDesconectar.setVisible(false);
    }

    private void criarTitulo(Box box) {

        JLabel jLabelWaterLogic = new JLabel("Water Logic");
        jLabelWaterLogic.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        box.add(jLabelWaterLogic);
    }

    private void criarBotaoConectar(Box box) {
        botaoConectar = new JButton("Conectar");
        botaoConectar.setAlignmentX(JButton.CENTER_ALIGNMENT);
        botaoConectar.addActionListener(actionEvent -> realizarConexao());
        box.add(botaoConectar);
    }

    private void realizarConexao() {
        // solicitarNomeDoJogador returns only once a name is accepted, so the connection attempt
        // always gets a non-null name.
        if (atorJogador.realizarConexao(solicitarNomeDoJogador())) {
            alterarBotoesParaEstadoConectado();
            exibirMensagem("Conexão realizada com sucesso!", "Sucesso");
        } else {
            exibirMensagem("Erro ao conectar!", "Erro");
        }
    }

    private void alterarBotoesParaEstadoConectado() {
        botaoConectar.setVisible(false);
        botaoDesconectar.setVisible(true);
        botaoIniciarDesafio.setVisible(true);
    }

    private void criarBotaoIniciar(Box box) {
        botaoIniciarDesafio = new JButton("Iniciar Desafio");
        botaoIniciarDesafio.setAlignmentX(JButton.CENTER_ALIGNMENT);
        botaoIniciarDesafio.setVisible(false);
        botaoIniciarDesafio.addActionListener(actionEvent -> iniciarDesafio());
        box.add(botaoIniciarDesafio);
    }

    private void iniciarDesafio() {
        atorJogador.iniciarPartida();

        // When connected, iniciarPartida sets the waiting flag and pauses before returning, so
        // this message shows whenever the flag is still set afterwards. The boolean result of
        // iniciarPartida is not checked here.
        if (atorJogador.aguardandoJogador()) {
            exibirMensagem("Não existem jogadores suficientes no servidor, tente novamente.", "Aguarde");
        }
    }

    private void criarBotaoSair(Box box) {
        botaoSair = new JButton("Sair");
        botaoSair.setAlignmentX(JButton.CENTER_ALIGNMENT);
        // Ends the JVM directly, without calling encerrarConexao.
        botaoSair.addActionListener(actionEvent -> System.exit(0));
        box.add(botaoSair);
    }

    private void exibirMensagem(String mensagem, String titulo) {
        JOptionPane.showMessageDialog(
                this,
                mensagem,
                titulo,
                JOptionPane.INFORMATION_MESSAGE
        );
    }

    private String solicitarNomeDoJogador() {
        String nome = JOptionPane.showInputDialog(this,
                "Insira o nome do jogador", "Nome", JOptionPane.QUESTION_MESSAGE);

        // Cancel (null), an empty entry or a single space prompts again by recursion, while other
        // blank input such as two spaces is accepted. Cancelling never leaves the prompt loop.
        if (nome == null || nome.isEmpty() || nome.equals(" ")) {
            nome = solicitarNomeDoJogador();
        }

        return nome;
    }
}
