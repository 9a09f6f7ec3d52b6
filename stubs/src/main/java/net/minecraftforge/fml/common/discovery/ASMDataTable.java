// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.discovery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotations on the mod's classes, found by scanning the class names the loader gives it.
 * Only classes whose class file names the annotation are loaded, and none is initialised.
 */
public class ASMDataTable {
	private final List<String> classNames;
	private final ClassLoader loader;
	private final Map<String, Set<ASMData>> found = new HashMap<>();

	public ASMDataTable(Collection<String> classNames, ClassLoader loader) {
		this.classNames = Collections.unmodifiableList(new ArrayList<>(classNames));
		this.loader = loader;
	}

	/** The scanned class names, in scan order. */
	public List<String> getClassNames() {
		return classNames;
	}

	/**
	 * Every use of the annotation (its binary name, as Class.getName() gives it) on a scanned class
	 * or on one of its fields, in scan order.
	 */
	public Set<ASMData> getAll(String annotationClassName) {
		Set<ASMData> result = found.get(annotationClassName);
		if (result == null) {
			result = Collections.unmodifiableSet(scan(annotationClassName));
			found.put(annotationClassName, result);
		}
		return result;
	}

	private Set<ASMData> scan(String annotationClassName) {
		byte[] descriptor = ("L" + annotationClassName.replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);
		Set<ASMData> result = new LinkedHashSet<>();
		for (String className : classNames) {
			byte[] bytes = readClassFile(className);
			if (bytes == null || !contains(bytes, descriptor))
				continue;
			Class<?> type;
			try {
				type = Class.forName(className, false, loader);
			} catch (ClassNotFoundException | LinkageError e) {
				throw new RuntimeException("cannot load " + className + " to read its annotations: " + e, e);
			}
			if (carries(type.getDeclaredAnnotations(), annotationClassName))
				result.add(new ASMData(className, annotationClassName, className));
			for (Field field : type.getDeclaredFields())
				if (carries(field.getDeclaredAnnotations(), annotationClassName))
					result.add(new ASMData(className, annotationClassName, field.getName()));
		}
		return result;
	}

	private static boolean carries(Annotation[] annotations, String annotationClassName) {
		for (Annotation annotation : annotations)
			if (annotation.annotationType().getName().equals(annotationClassName))
				return true;
		return false;
	}

	private byte[] readClassFile(String className) {
		try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
			if (in == null)
				return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("cannot read the class file of " + className, e);
		}
	}

	private static boolean contains(byte[] bytes, byte[] part) {
		outer: for (int i = 0; i <= bytes.length - part.length; i++) {
			for (int j = 0; j < part.length; j++)
				if (bytes[i + j] != part[j])
					continue outer;
			return true;
		}
		return false;
	}

	/** One use of an annotation: the class, and the class or field carrying it. */
	public static class ASMData {
		private final String className, annotationName, objectName;

		public ASMData(String className, String annotationName, String objectName) {
			this.className = className;
			this.annotationName = annotationName;
			this.objectName = objectName;
		}

		public String getClassName() {
			return className;
		}

		public String getAnnotationName() {
			return annotationName;
		}

		/** The class name for an annotation on the class, the field name for one on a field. */
		public String getObjectName() {
			return objectName;
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof ASMData))
				return false;
			ASMData data = (ASMData) other;
			return className.equals(data.className) && annotationName.equals(data.annotationName) && objectName.equals(data.objectName);
		}

		@Override
		public int hashCode() {
			return (className.hashCode() * 31 + annotationName.hashCode()) * 31 + objectName.hashCode();
		}

		@Override
		public String toString() {
			return "@" + annotationName + " on " + (objectName.equals(className) ? className : className + "." + objectName);
		}
	}
}
