/* Stand-in for the OSF library's psi-term, which no registry serves: a sort and its features' sub-terms. */
package hlt.osf.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class PsiTerm {
	private final Sort sort;
	private final Map<Feature, PsiTerm> features = new LinkedHashMap<Feature, PsiTerm>();

	public PsiTerm(Sort sort) {
		this.sort = sort;
	}

	public Sort sort() {
		return sort;
	}

	public Map<Feature, PsiTerm> features() {
		return features;
	}

	public PsiTerm getSubterm(Feature feature) {
		return features.get(feature);
	}
}
