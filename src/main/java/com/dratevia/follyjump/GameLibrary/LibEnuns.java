/*
 * Enums for platform kinds, platform lifecycle status and the steps of the tutorial lessons.
 */
package com.dratevia.follyjump.GameLibrary;

public class LibEnuns {

    public enum Plataformas {
        Alta,
        Baixa,
        Media,
        Movel,
        Fragil
    }


    public enum StatusPlataforma{
        Nova,
        Antiga,
        PodeCriarOutra
    }

    /**
     * Declaration order differs from the order in which GameFaseTutorial steps through the
     * lessons.
     */
    public enum StatusTutorial{
        Inicial,
        Pontos,
        Pulo,
        Fim,
        PuloExtra
    }
}
