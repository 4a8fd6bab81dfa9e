/*
 * A step that pours one jar into the other until the source is empty or the destination is full.
 */
package modelo;

public class Transferencia extends Passo {

    private Jarro origem;
    private Jarro destino;

    public Transferencia(Jarro origem, Jarro destino) {
        this.origem = origem;
        this.destino = destino;
    }

    @Override
    public boolean realizar() {
        if (origem.estahVazio() || destino.estahCheio()) {
            return false;
        } else {
            // Free space in the destination decides the case. If the source holds 3 and the
            // destination has capacity 2 and is empty, the space is 2 and 3 > 2, so the
            // destination ends at 2 and the source at 1.
            int quantidadePreenchivel = destino.getCapacidade() - destino.getPreenchimento();
            if (origem.getPreenchimento() <= quantidadePreenchivel) {
                destino.setPreenchimento(destino.getPreenchimento() + origem.getPreenchimento());
                origem.setPreenchimento(0);
            } else {
                destino.setPreenchimento(destino.getCapacidade());
                origem.setPreenchimento(origem.getPreenchimento() - quantidadePreenchivel);
            }
        }
        return true;
    }
}
