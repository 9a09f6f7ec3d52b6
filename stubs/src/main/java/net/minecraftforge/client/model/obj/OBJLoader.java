// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.client.model.obj;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the resource domains whose OBJ models it would load; nothing is loaded. */
public final class OBJLoader {
	public static final OBJLoader INSTANCE = new OBJLoader();

	private final Set<String> domains = new LinkedHashSet<>();

	private OBJLoader() {
	}

	public void addDomain(String domain) {
		domains.add(domain);
	}

	/** The domains added so far. */
	public Set<String> getDomains() {
		return domains;
	}
}
