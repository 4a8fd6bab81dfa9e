/*
 * A jar with a capacity, a current amount and an optional goal amount. It starts empty. A null
 * goal counts as always met, which is how a jar with no goal takes part in a challenge.
 */
package modelo;

import java.io.Serializable;

public class Jarro implements Serializable {

    private int capacidade;
    private Integer preenchimento;
    private Integer meta;

    public Jarro(Integer capacidade, Integer meta) {
        this.capacidade = capacidade;
        this.meta = meta;
        preenchimento = 0;
    }

    public Integer getCapacidade() {
        return capacidade;
    }

    public void setCapacidade(int capacidade) {
        this.capacidade = capacidade;
    }

    public Integer getPreenchimento() {
        return preenchimento;
    }

    public void setPreenchimento(Integer preenchimento) {
        this.preenchimento = preenchimento;
    }

    public Integer getMeta() {
        return meta;
    }

    public void setMeta(Integer meta) {
        this.meta = meta;
    }

    /**
     * This int overload is chosen for int arguments, such as literals and Integer sums. It refuses
     * amounts above capacity and returns false. Integer arguments go to the unchecked overload
     * above.
     */
    public boolean setPreenchimento(int preenchimento) {
        if (preenchimento > capacidade) {
            return false;
        }
        this.preenchimento = preenchimento;
        return true;
    }

    /**
     * Uses equals because both values are Integer objects; == would compare references.
     */
    public boolean metaEstaCumprida() {
        return meta == null || preenchimento.equals(meta);
    }

    public boolean estahCheio() {
        return preenchimento == capacidade;
    }

    public boolean estahVazio() {
        return preenchimento == 0;
    }
}
