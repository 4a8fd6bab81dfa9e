/*
 * A single move on the jars; realizar returns true only if it changed some jar.
 */
package modelo;

public abstract class Passo {

    public abstract boolean realizar();
}
