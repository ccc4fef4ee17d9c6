/* Stand-in for the OSF library's sort, which no registry serves: a declared sort, or the value of a sort expression. */
package hlt.osf.base;

import hlt.osf.util.BitCode;

import java.util.HashSet;
import java.util.Set;

public class Sort {
	private final String name;
	private final BitCode code;
	private final Taxonomy taxonomy;
	final Set<Sort> parents = new HashSet<Sort>();

	public Sort(String name, BitCode code, Taxonomy taxonomy) {
		this.name = name;
		this.code = code;
		this.taxonomy = taxonomy;
	}

	public BitCode value() {
		return code;
	}

	/** The declared sort with the largest code that lies inside this value; this sort where none does. */
	public Sort maxLowerBound() {
		Sort bound = this;
		int largest = 0;
		for (int i = 0; i < taxonomy.size(); i++) {
			Sort sort = taxonomy.getSort(i);
			BitCode outside = (BitCode) sort.value().clone();
			outside.andNot(code);
			if (outside.isEmpty() && sort.value().cardinality() > largest) {
				bound = sort;
				largest = sort.value().cardinality();
			}
		}
		return bound;
	}

	public String toString() {
		return name;
	}
}
