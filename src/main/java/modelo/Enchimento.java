/*
 * A step that fills its jar to capacity; it reports no change when the jar is already full.
 */
package modelo;

public class Enchimento extends Passo {

    private Jarro jarro;

    public Enchimento(Jarro jarro) {
        this.jarro = jarro;
    }

    @Override
    public boolean realizar() {
        if (jarro.estahCheio()) {
            return false;
        } else {
            jarro.setPreenchimento(jarro.getCapacidade());
        }
        return true;
    }
}
