/*
 * Checks the jug rules and the step count of the first challenge from CriadorDeDesafios: left jug
 * 2, right jug 3, two steps. A step that changes nothing is not counted, reaching the goal on the
 * last step gives SUCCESS, and using up the steps without it gives FALHA.
 */
package modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DesafioTest {

    @Test
    void transferenciaEnchendoODestinoDeixaORestoNaOrigem() {
        Jarro origem = new Jarro(5, null);
        Jarro destino = new Jarro(3, null);
        origem.setPreenchimento(5);
        destino.setPreenchimento(1);

        // Pouring 5 into a 3 that holds 1 moves only 2, so both end at 3.
        new Transferencia(origem, destino).realizar();
        assertEquals(3, origem.getPreenchimento());
        assertEquals(3, destino.getPreenchimento());

        new Transferencia(destino, new Jarro(4, null)).realizar();
        // An empty 4 takes all 3, which leaves the source at 0.
        assertEquals(0, destino.getPreenchimento());
    }

    @Test
    void passoQueNaoMudaNadaNaoEhContado() {
        Desafio desafio = new CriadorDeDesafios().obterDesafio();
        Jarro esquerdo = desafio.getJarroEsquerdo();

        // Emptying an empty jug, pouring from it, or later filling it when already full changes
        // nothing, so only the one real fill counts.
        assertEquals(EstadoDeDesafio.EM_ANDAMENTO, desafio.realizarPasso(desafio.criarEsvaziamento(esquerdo)));
        assertEquals(EstadoDeDesafio.EM_ANDAMENTO, desafio.realizarPasso(desafio.criarTransferencia(esquerdo)));
        desafio.realizarPasso(desafio.criarEnchimento(esquerdo));
        assertEquals(EstadoDeDesafio.EM_ANDAMENTO, desafio.realizarPasso(desafio.criarEnchimento(esquerdo)));
        assertEquals(1, desafio.getPassosRealizados());
    }

    @Test
    void metaNoUltimoPassoEhSucessoEPassosEsgotadosSaoFalha() {
        Desafio desafio = new CriadorDeDesafios().obterDesafio();
        Jarro direito = desafio.getJarroDireito();
        desafio.realizarPasso(desafio.criarEnchimento(direito));
        // Filling the right jug (3) and pouring it into the left (2) leaves the goal's 1 on the
        // second and last step.
        assertEquals(EstadoDeDesafio.SUCESSO, desafio.realizarPasso(desafio.criarTransferencia(direito)));

        desafio = new CriadorDeDesafios().obterDesafio();
        direito = desafio.getJarroDireito();
        assertEquals(EstadoDeDesafio.EM_ANDAMENTO, desafio.realizarPasso(desafio.criarEnchimento(direito)));
        // Filling and then emptying uses both steps without reaching the goal.
        assertEquals(EstadoDeDesafio.FALHA, desafio.realizarPasso(desafio.criarEsvaziamento(direito)));
    }
}
