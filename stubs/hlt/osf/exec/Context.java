/* Stand-in for the OSF library's context, which no registry serves: the taxonomy, the features met and the last query's results. */
package hlt.osf.exec;

import hlt.osf.base.Feature;
import hlt.osf.base.Taxonomy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Context {
	private final Taxonomy taxonomy = new Taxonomy();
	private final Map<String, Feature> features = new LinkedHashMap<String, Feature>();
	private final Map<Feature, Integer> featureNumbers = new HashMap<Feature, Integer>();
	private String instanceResults;
	private long queryAnsweringTime;

	public Taxonomy taxonomy() {
		return taxonomy;
	}

	public Feature feature(String name) {
		if (!features.containsKey(name))
			features.put(name, new Feature(name));
		return features.get(name);
	}

	public void encodeSorts() {
		taxonomy.encode();
	}

	/** Numbers the features met so far, in the order they were met. */
	public void encodeFeatures() {
		featureNumbers.clear();
		for (Feature feature : features.values())
			featureNumbers.put(feature, featureNumbers.size());
	}

	public String getInstanceResults() {
		return instanceResults;
	}

	public void setInstanceResults(String instanceResults) {
		this.instanceResults = instanceResults;
	}

	public long getQueryAnsweringTime() {
		return queryAnsweringTime;
	}

	public void setQueryAnsweringTime(long queryAnsweringTime) {
		this.queryAnsweringTime = queryAnsweringTime;
	}
}
