/*
 * Models one challenge: two jars, a step limit and a step counter. Steps built by the criar*
 * factories act directly on this challenge's jars. Each one is applied through realizarPasso,
 * which counts it only if it changed a jar and then decides success, failure or still in progress.
 * iniciar must run before play, since the state field starts out null.
 */
package modelo;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Desafio implements Jogada {

    private Jarro jarroEsquerdo;
    private Jarro jarroDireito;
    private int maximoPassos;
    private int passosRealizados;
    private String descricao;

    private EstadoDeDesafio estadoDeDesafio;

    public Desafio(Jarro jarroEsquerdo, Jarro jarroDireito, int maximoPassos, String descricao) {
        this.jarroEsquerdo = jarroEsquerdo;
        this.jarroDireito = jarroDireito;
        this.maximoPassos = maximoPassos;
        this.descricao = descricao;
    }

    public int getMaximoPassos() {
        return maximoPassos;
    }

    public void setMaximoPassos(int maximoPassos) {
        this.maximoPassos = maximoPassos;
    }

    public int getPassosRealizados() {
        return passosRealizados;
    }

    public void setPassosRealizados(int passosRealizados) {
        this.passosRealizados = passosRealizados;
    }

    /**
     * Starts the challenge afresh: no steps counted, both jars empty and the state in progress.
     */
    public void iniciar() {
        passosRealizados = 0;
        estadoDeDesafio = EstadoDeDesafio.EM_ANDAMENTO;
        jarroEsquerdo.setPreenchimento(0);
        jarroDireito.setPreenchimento(0);
    }

    public Jarro getJarroEsquerdo() {
        return jarroEsquerdo;
    }

    public void setJarroEsquerdo(Jarro jarroEsquerdo) {
        this.jarroEsquerdo = jarroEsquerdo;
    }

    public Jarro getJarroDireito() {
        return jarroDireito;
    }

    public void setJarroDireito(Jarro jarroDireito) {
        this.jarroDireito = jarroDireito;
    }

    public EstadoDeDesafio getEstadoDeDesafio() {
        return estadoDeDesafio;
    }

    public void setEstadoDeDesafio(EstadoDeDesafio estadoDeDesafio) {
        this.estadoDeDesafio = estadoDeDesafio;
    }

    /**
     * A step that changes nothing (for example, filling a full jar) is not counted and always
     * leaves the challenge in progress. This holds even if the limit was already reached.
     */
    public EstadoDeDesafio realizarPasso(Passo passo) {
        EstadoDeDesafio estadoDeDesafio;
        if (passo.realizar()) {
            estadoDeDesafio = verificarEstadoDoDesafio();
        } else {
            estadoDeDesafio = EstadoDeDesafio.EM_ANDAMENTO;
        }
        this.estadoDeDesafio = estadoDeDesafio;
        return estadoDeDesafio;
    }

    /**
     * The goal is tested before the limit, so a step that meets the goal on the last allowed move
     * wins. With capacities 2 and 3, a goal of 1 on the right and a limit of 2: fill right (3),
     * then pour right into left (left 2, right 1). The count reaches 2, but the result is SUCCESS,
     * not FAILURE.
     */
    private EstadoDeDesafio verificarEstadoDoDesafio() {
        passosRealizados++;
        return metaEstaCumprida() ? EstadoDeDesafio.SUCESSO :
                passosRealizados >= maximoPassos ? EstadoDeDesafio.FALHA :
                        EstadoDeDesafio.EM_ANDAMENTO;
    }

    private boolean metaEstaCumprida() {
        return jarroEsquerdo.metaEstaCumprida() && jarroDireito.metaEstaCumprida();
    }

    /**
     * Compares by reference: only the left jar pours into the right; any other jar passed in, the
     * right one included, pours into the left.
     */
    public Transferencia criarTransferencia(Jarro origem) {
        return new Transferencia(origem, origem == jarroEsquerdo ? jarroDireito : jarroEsquerdo);
    }

    public Esvaziamento criarEsvaziamento(Jarro jarro) {
        return new Esvaziamento(jarro);
    }

    public Enchimento criarEnchimento(Jarro jarro) {
        return new Enchimento(jarro);
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
