/*
 * The three states of a challenge: in progress, success and failure.
 */
package modelo;

public enum EstadoDeDesafio {
    EM_ANDAMENTO, SUCESSO, FALHA
}
