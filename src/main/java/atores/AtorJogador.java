/*
 * Coordinates one player's side of a networked water-jar challenge, between the Swing windows and
 * AtorNetGames. Connecting and starting a match go out through AtorNetGames. When tratarInicio is
 * called, it picks a challenge, opens that challenge's window and sets whose turn it is. Each
 * local step is applied to the active Desafio, which is then sent as the move, and the turn passes
 * to the other side. receberJogada takes the other side's Desafio as the new state and gives the
 * turn back, and every click handler in InterfaceDesafio checks the vez flag first.
 */
package atores;

import br.ufsc.inf.leobr.cliente.Jogada;

import interfaces.InterfaceDesafio;
import interfaces.InterfacePrincipal;

import modelo.CriadorDeDesafios;
import modelo.Desafio;
import modelo.EstadoDeDesafio;
import modelo.Jarro;
import modelo.Passo;
import modelo.TipoDePasso;

public class AtorJogador {

    private String nomeDoJogador;
    private Desafio desafioAtivo;
    private AtorNetGames atorNetGames = new AtorNetGames(this);
    private InterfaceDesafio interfaceDesafio;
    private InterfacePrincipal interfacePrincipal;
    private CriadorDeDesafios criadorDeDesafios = new CriadorDeDesafios();
    /**
     * True while this player may act: set at start for position 1, cleared after each local step,
     * and set again when a move arrives.
     */
    private boolean vez;

    public AtorJogador(InterfacePrincipal interfacePrincipal) {
        this.interfacePrincipal = interfacePrincipal;
    }

    public boolean realizarConexao(String nome) {
        this.nomeDoJogador = nome;
        return atorNetGames.realizarConexao(nome);
    }

    public boolean iniciarPartida() {
        if (!atorNetGames.isConectado()) {
            return false;
        }

        atorNetGames.iniciarPartida();

        atorNetGames.setAguardandoJogador(true);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return true;
    }

    public void tratarInicio(int posicao) {
        // Only the player at position 1 moves first; any other position waits for the first
        // incoming move.
        this.vez = (posicao == 1);
        desafioAtivo = criadorDeDesafios.obterDesafio();
        desafioAtivo.iniciar();

        // Closes the window of a previous match before a new one is opened.
        if (interfaceDesafio != null) {
            interfaceDesafio.dispose();
        }

        interfaceDesafio = new InterfaceDesafio(desafioAtivo, this);
        interfacePrincipal.setVisible(false);
        interfaceDesafio.setVisible(true);
    }

    public EstadoDeDesafio realizar(Jarro jarro, TipoDePasso tipoDePasso) {
        Passo passo;

        if (tipoDePasso == TipoDePasso.TRANSFERENCIA) {
            passo = desafioAtivo.criarTransferencia(jarro);
        } else if (tipoDePasso == TipoDePasso.ENCHIMENTO) {
            passo = desafioAtivo.criarEnchimento(jarro);
        } else {
            passo = desafioAtivo.criarEsvaziamento(jarro);
        }

        desafioAtivo.realizarPasso(passo);
        atorNetGames.enviarJogada(desafioAtivo);

        this.vez = false;

        return desafioAtivo.getEstadoDeDesafio();
    }

    public void receberJogada(Jogada jogada) {
        this.vez = true;
        // The received move must be a Desafio instance or the cast throws ClassCastException; it
        // replaces the local challenge outright.
        this.desafioAtivo = (Desafio) jogada;
        interfaceDesafio.setDesafio(desafioAtivo);
        interfaceDesafio.atualizarValores();
        interfaceDesafio.avaliarEstadoDesafio(desafioAtivo.getEstadoDeDesafio());
    }

    public boolean aguardandoJogador() {
        return atorNetGames.isAguardandoJogador();
    }

    public void tratarDesafioConcluido() {
        atorNetGames.encerrarPartida();
        interfaceDesafio.dispose();
        interfacePrincipal.setVisible(true);
    }

    public boolean isVez() {
        return vez;
    }

    public void setVez(boolean vez) {
        this.vez = vez;
    }

    public boolean encerrarConexao() {
        return atorNetGames.encerrarConexao();
    }
}
