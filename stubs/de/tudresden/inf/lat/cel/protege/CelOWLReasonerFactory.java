/* Stand-in for the CEL reasoner's OWL API factory, which no registry serves: it hands on to jcel, an EL reasoner too. */
package de.tudresden.inf.lat.cel.protege;

import de.tudresden.inf.lat.jcel.owlapi.main.JcelReasonerFactory;

public class CelOWLReasonerFactory extends JcelReasonerFactory {
}
