package br.ufsc.inf.leobr.cliente;

/**
 * Stand-in for the NetGames framework, which no registry serves: what the Proxy calls when the
 * server starts a match or passes a move on.
 */
public interface OuvinteProxy {

    void partidaIniciada(int posicao);

    void jogadaRecebida(Jogada jogada);
}
