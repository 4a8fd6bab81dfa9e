/*
 * Swing window for one challenge, laid out as a 3x2 grid with the source, the step counter, the
 * two jars, the drain and the description. Clicks first select a jar, then a target, and each
 * choice becomes a call to AtorJogador.realizar with a TipoDePasso. The returned EstadoDeDesafio
 * is judged here, and on success or failure the window hands control back through
 * tratarDesafioConcluido. The selecionado field holds the jar label picked by the first click and
 * is shared by all three click handlers. When a move arrives, AtorJogador swaps in the new Desafio
 * with setDesafio before calling atualizarValores, because every label reads its numbers from the
 * current desafio.
 */
package interfaces;

import atores.AtorJogador;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import modelo.Desafio;
import modelo.EstadoDeDesafio;
import modelo.Jarro;
import modelo.TipoDePasso;

public class InterfaceDesafio extends JFrame {

    private Desafio desafio;
    private JLabel iconePassos;
    private JLabel iconeJarroEsquerdo;
    private JLabel iconeJarroDireito;
    /**
     * Built in field initializers, before the constructor body runs; their listeners read
     * atorJogador only at click time, when it is already set.
     */
    private JLabel iconeFonte = construirIconeFonte();
    private JLabel iconeRalo = construirIconeRalo();
    private JLabel selecionado;
    private AtorJogador atorJogador;


    public InterfaceDesafio(Desafio desafio, AtorJogador atorJogador) {
        this.desafio = desafio;
        // construirInterface runs before atorJogador is assigned, which works because it reads
        // only desafio, and atorJogador is used only inside the click handlers.
        construirInterface();
        this.atorJogador = atorJogador;
        this.setVisible(true);
    }

    public void setDesafio(Desafio desafio) {
        this.desafio = desafio;
    }

    private void construirInterface() {

        // Components fill the grid row by row in add order: source and steps, then left and right
        // jar, then drain and description.
        setLayout(new GridLayout(3, 2));
        setSize(750, 650);
        getContentPane().setBackground(Color.CYAN.darker().darker());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        add(iconeFonte);
        iconePassos = construirIconePassos();
        add(iconePassos);

        iconeJarroEsquerdo = construirIconeJarro(desafio.getJarroEsquerdo());
        iconeJarroDireito = construirIconeJarro(desafio.getJarroDireito());

        add(iconeJarroEsquerdo);
        add(iconeJarroDireito);
        add(iconeRalo);
        add(new JLabel(desafio.getDescricao()));
    }

    private JLabel construirIconePassos() {
        JLabel label = new JLabel();
        label.setText("Passos: " + desafio.getPassosRealizados() + "/"
                + desafio.getMaximoPassos());
        return label;
    }

    private JLabel construirIconeJarro(Jarro jarro) {
        ImageIcon icon = new ImageIcon(getClass().getResource(
                "/rsz_jar-305040_960_720.png"));
        JLabel label = new JLabel(icon);

        // A first click on a jar selects it with a red border. A second click on the same jar
        // clears the selection. A click on the other jar requests a TRANSFERENCIA step for the
        // selected jar. Outside this player's turn, every click only shows the wait dialog.
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                if (!atorJogador.isVez()){
                    exibirDialogoAguardarVez();
                }else if (selecionado == me.getSource()){
                    selecionado.setBorder(BorderFactory.createEmptyBorder());
                    selecionado = null;
                }else if(selecionado == null){
                    selecionado = (JLabel) me.getSource();
                    selecionado.setBorder(BorderFactory.createLineBorder(Color.RED, 1));
                }else {
                    selecionado.setBorder(BorderFactory.createEmptyBorder());
                    avaliarEstadoDesafio(atorJogador.realizar(obterJarroPorJlabelCorrespondente(selecionado), TipoDePasso.TRANSFERENCIA));
                    selecionado = null;
                    atualizarValores();
                }
            }
        });
        // Text shows fill over capacity; for example, a jar of capacity 3 holding 0 reads 0/3,
        // centred below the image.
        label.setText(jarro.getPreenchimento() + "/" + jarro.getCapacidade());
        label.setHorizontalTextPosition(JLabel.CENTER);
        label.setVerticalTextPosition(JLabel.BOTTOM);
        return label;
    }

    private JLabel construirIconeFonte() {
        ImageIcon icon = new ImageIcon(getClass().getResource(
                "/rsz_water-29429_960_720.png"));
        JLabel label = new JLabel(icon);
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                if (!atorJogador.isVez()){
                    exibirDialogoAguardarVez();
                    return;
                }else if (selecionado == null) return;

                avaliarEstadoDesafio(atorJogador.realizar(obterJarroPorJlabelCorrespondente(selecionado), TipoDePasso.ENCHIMENTO));
                selecionado.setBorder(BorderFactory.createEmptyBorder());
                selecionado = null;
                atualizarValores();
            }
        });
        return label;
    }

    private JLabel construirIconeRalo() {
        ImageIcon icon = new ImageIcon(getClass().getResource("/ralo.png"));
        JLabel label = new JLabel(icon);
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                if (!atorJogador.isVez()){
                    exibirDialogoAguardarVez();
                    return;
                }else if (selecionado == null) return;

                avaliarEstadoDesafio(atorJogador.realizar(obterJarroPorJlabelCorrespondente(selecionado), TipoDePasso.ESVAZIAMENTO));
                selecionado.setBorder(BorderFactory.createEmptyBorder());
                selecionado = null;
                atualizarValores();
            }
        });
        return label;
    }

    public void atualizarValores() {
        atualizarPreenchimentoJarros();
        atualizarPassos();
    }


    private void atualizarPassos() {
        iconePassos.setText("Passos: " + desafio.getPassosRealizados() + "/" + desafio.getMaximoPassos());
    }

    private void atualizarPreenchimentoJarros() {
        Jarro esquerdo = obterJarroPorJlabelCorrespondente(iconeJarroEsquerdo);
        iconeJarroEsquerdo.setText(esquerdo.getPreenchimento() + "/" + esquerdo.getCapacidade());

        Jarro direito = obterJarroPorJlabelCorrespondente(iconeJarroDireito);
        iconeJarroDireito.setText(direito.getPreenchimento() + "/" + direito.getCapacidade());
    }

    /**
     * Any label other than the left jar maps to the right jar, null included. Jars are read from
     * the current desafio, so they follow setDesafio.
     */
    private Jarro obterJarroPorJlabelCorrespondente(JLabel iconeJarro) {
        return (iconeJarro == iconeJarroEsquerdo) ? desafio.getJarroEsquerdo() : desafio.getJarroDireito();
    }

    private void exibirDialogoAguardarVez() {
        JOptionPane.showMessageDialog(
            this,
            "Aguarde sua vez!",
            "Aguarde",
            JOptionPane.INFORMATION_MESSAGE
        );
    }

    /**
     * Called after each local step and for each received move. Only SUCESSO and FALHA end the
     * match: the labels are refreshed first so the final numbers are shown, and then control
     * returns to the main window. Any other state leaves the window as it is.
     */
    public void avaliarEstadoDesafio(EstadoDeDesafio estadoDeDesafio) {
        if (estadoDeDesafio == EstadoDeDesafio.SUCESSO) {
            atualizarValores();
            JOptionPane.showMessageDialog(
                    this,
                    "Desafio concluído com sucesso!",
                    "Sucesso",
                    JOptionPane.INFORMATION_MESSAGE
            );
            atorJogador.tratarDesafioConcluido();
        }else if (estadoDeDesafio == EstadoDeDesafio.FALHA){
            atualizarValores();
            JOptionPane.showMessageDialog(
                    this,
                    "Tentativas esgotadas",
                    "Falha",
                    JOptionPane.INFORMATION_MESSAGE
            );
            atorJogador.tratarDesafioConcluido();
        }
    }
}
