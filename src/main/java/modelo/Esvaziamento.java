/*
 * A step that empties its jar; it reports no change when the jar is already empty.
 */
package modelo;

public class Esvaziamento extends Passo {

    private Jarro jarro;

    public Esvaziamento(Jarro jarro) {
        this.jarro = jarro;
    }

    @Override
    public boolean realizar() {
        if (jarro.estahVazio()) {
            return false;
        } else {
            jarro.setPreenchimento(0);
        }
        return true;
    }
}
