package modelo;

/**
 * The three kinds of step: transfer, emptying and filling.
 */
public enum TipoDePasso {
    TRANSFERENCIA, ESVAZIAMENTO, ENCHIMENTO
}
