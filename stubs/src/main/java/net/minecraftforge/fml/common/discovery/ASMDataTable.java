// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.discovery;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotations on the scanned classes, read by loading each class once (none is initialised):
 * those on the class and on its fields.
 */
public class ASMDataTable {
	private final Map<String, Set<ASMData>> byAnnotation = new HashMap<>();

	public ASMDataTable(List<String> classNames, ClassLoader loader) {
		for (String className : classNames) {
			try {
				// Only runtime-retained annotations are seen here, as each class is loaded; Forge
				// reads them from bytecode without loading it.
				Class<?> type = Class.forName(className, false, loader);
				List<Annotation> annotations = new ArrayList<>();
				for (Annotation annotation : type.getDeclaredAnnotations())
					annotations.add(annotation);
				for (Field field : type.getDeclaredFields())
					for (Annotation annotation : field.getDeclaredAnnotations())
						annotations.add(annotation);
				for (Annotation annotation : annotations)
					byAnnotation.computeIfAbsent(annotation.annotationType().getName(), name -> new LinkedHashSet<>()).add(new ASMData(className));
			} catch (ClassNotFoundException | LinkageError e) {
				// a library class whose dependencies are not here: no mod's class
			}
		}
	}

	/** Every scanned class carrying the annotation (by its class name), on itself or on a field. */
	public Set<ASMData> getAll(String annotationClassName) {
		return byAnnotation.getOrDefault(annotationClassName, new LinkedHashSet<>());
	}

	public static class ASMData {
		private final String className;

		public ASMData(String className) {
			this.className = className;
		}

		public String getClassName() {
			return className;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof ASMData && ((ASMData) other).className.equals(className);
		}

		@Override
		public int hashCode() {
			return className.hashCode();
		}
	}
}
