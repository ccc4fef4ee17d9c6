/* Stand-in for the CB reasoner's OWL API factory, which no registry serves: it hands on to HermiT. */
package org.semanticweb.cb.owlapi;

import org.semanticweb.HermiT.Reasoner;

public class CbReasonerFactory extends Reasoner.ReasonerFactory {
}
