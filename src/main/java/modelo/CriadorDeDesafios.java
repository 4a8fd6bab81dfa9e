/*
 * Holds a fixed list of three jar challenges and hands them out in turn, wrapping back to the
 * first after the third. The index starts at -1 and is pre-incremented on each call, so the first
 * call yields the first challenge.
 */
package modelo;

import java.util.ArrayList;
import java.util.List;

public class CriadorDeDesafios {
    
    /**
     * Position of the challenge last handed out; -1 before any call, so the pre-increment lands on
     * 0.
     */
    private int indiceDesafioAtual;
    private List<Desafio> desafios;

    public CriadorDeDesafios() {
        indiceDesafioAtual = -1;
        desafios = new ArrayList<>();
        desafios.add(new Desafio(new Jarro(2, null), 
                                 new Jarro(3, 1),
                                 2,
                                 "Preencher 1 no jarro direito."));
        desafios.add(new Desafio(new Jarro(6, null), 
                                 new Jarro(4, 2),
                                 4,
                                 "Preencher 2 no jarro direito."));
        desafios.add(new Desafio(new Jarro(7, null),
                                 new Jarro(5, 3),
                                 4,
                                 "Preencher 3 no jarro direito."));
    }

    public Desafio obterDesafio(){
        // volta ao primeiro desafio depois do último
        if(indiceDesafioAtual >= desafios.size() - 1){
            indiceDesafioAtual = -1;
        }
        // The same Desafio objects are returned on every cycle; AtorJogador.tratarInicio starts
        // each one afresh.
        return desafios.get(++indiceDesafioAtual);
    }
}
