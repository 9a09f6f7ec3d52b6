// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.standin.ModLoader;

/**
 * Calls subscribed methods with the events posted to it. register(object) subscribes the
 * object's @SubscribeEvent instance methods (register(SomeClass.class): its static ones), each
 * taking one parameter. post(event) calls, in registration order, every subscribed method whose
 * parameter type accepts the event; a RegistryEvent.Register&lt;X&gt; parameter also needs X to
 * be the event's registry type. While a method runs, ModLoader.activeModId() is the id of the
 * mod that was loading when it was registered.
 */
public class EventBus {
	private static final class Subscriber {
		final Object target;
		final Method method;
		final String ownerModId;

		Subscriber(Object target, Method method, String ownerModId) {
			this.target = target;
			this.method = method;
			this.ownerModId = ownerModId;
		}
	}

	private final List<Subscriber> subscribers = new ArrayList<>();
	private final List<Object> registered = new ArrayList<>();

	/** Subscribes the object's @SubscribeEvent methods; registering the same object again does nothing. */
	public void register(Object target) {
		if (target == null)
			throw new IllegalArgumentException("cannot register null on the event bus");
		for (Object known : registered)
			if (known == target)
				return;
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		List<Method> methods = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			Method[] declared = c.getDeclaredMethods();
			Arrays.sort(declared, Comparator.comparing(Method::toGenericString));
			for (Method method : declared) {
				if (method.isSynthetic() || method.isBridge() || !method.isAnnotationPresent(SubscribeEvent.class))
					continue;
				if (Modifier.isStatic(method.getModifiers()) != statics)
					continue;
				if (method.getParameterCount() != 1)
					throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take exactly one parameter");
				if (!seen.add(method.getName() + Arrays.toString(method.getParameterTypes())))
					continue; // overridden in a subclass, already taken
				methods.add(method);
			}
			if (statics)
				break;
		}
		registered.add(target);
		String owner = ModLoader.activeModId();
		for (Method method : methods) {
			method.setAccessible(true);
			subscribers.add(new Subscriber(statics ? null : target, method, owner));
		}
	}

	/**
	 * Calls every subscribed method that accepts the event. A method that throws makes post throw a
	 * RuntimeException with what it threw as the cause (an Error is rethrown as it is).
	 */
	public void post(Object event) {
		if (event == null)
			throw new IllegalArgumentException("cannot post a null event");
		for (Subscriber subscriber : new ArrayList<>(subscribers)) {
			if (!accepts(subscriber.method, event))
				continue;
			if (subscriber.ownerModId == null)
				invoke(subscriber, event);
			else
				ModLoader.runAsMod(subscriber.ownerModId, () -> invoke(subscriber, event));
		}
	}

	/** Drops every subscriber, for a new boot. */
	public void clear() {
		subscribers.clear();
		registered.clear();
	}

	private static boolean accepts(Method method, Object event) {
		if (!method.getParameterTypes()[0].isInstance(event))
			return false;
		if (!(event instanceof RegistryEvent))
			return true;
		Type parameter = method.getGenericParameterTypes()[0];
		if (!(parameter instanceof ParameterizedType))
			return true; // raw: every registry
		Class<?> eventType = ((RegistryEvent<?>) event).getGenericType();
		Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
		if (argument instanceof Class)
			return argument == eventType;
		if (argument instanceof ParameterizedType)
			return ((ParameterizedType) argument).getRawType() == eventType;
		if (argument instanceof WildcardType) {
			for (Type bound : ((WildcardType) argument).getUpperBounds())
				if (bound instanceof Class && !((Class<?>) bound).isAssignableFrom(eventType))
					return false;
			for (Type bound : ((WildcardType) argument).getLowerBounds())
				if (bound instanceof Class && !eventType.isAssignableFrom((Class<?>) bound))
					return false;
		}
		return true;
	}

	private static void invoke(Subscriber subscriber, Object event) {
		try {
			subscriber.method.invoke(subscriber.target, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException("event handler " + subscriber.method + " failed on " + event + ": " + cause, cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException("cannot call event handler " + subscriber.method, e);
		}
	}
}
