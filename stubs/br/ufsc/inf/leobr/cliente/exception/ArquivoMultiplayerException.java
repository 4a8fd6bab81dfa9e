package br.ufsc.inf.leobr.cliente.exception;

/**
 * Stand-in for the NetGames framework, which no registry serves. Only declared by Main: this
 * stand-in reads no file, so nothing throws it.
 */
public class ArquivoMultiplayerException extends Exception {
}
