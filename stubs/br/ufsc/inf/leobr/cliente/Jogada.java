package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Stand-in for the NetGames framework, which no registry serves: a move, sent whole to the other
 * players of a match.
 */
public interface Jogada extends Serializable {
}
