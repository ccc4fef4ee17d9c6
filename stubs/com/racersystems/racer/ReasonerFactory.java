/* Stand-in for the factory of the Racer server's OWL API reasoner, which no registry serves: it hands on to HermiT, so no Racer server is needed. */
package com.racersystems.racer;

import org.semanticweb.HermiT.Reasoner;

public class ReasonerFactory extends Reasoner.ReasonerFactory {
}
