// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;

/**
 * Calls the subscribed objects' @SubscribeEvent methods whose one parameter accepts the posted
 * event; a RegistryEvent.Register&lt;X&gt; parameter also needs X to be the event's registry type.
 */
public class EventBus {
	private final List<Object[]> subscribers = new ArrayList<>();

	public void register(Object target) {
		// A method annotated @SubscribeEvent without exactly one parameter is skipped here; Forge
		// refuses it.
		for (Method method : target.getClass().getMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1)
				subscribers.add(new Object[] {target, method});
	}

	public void post(Object event) {
		for (Object[] subscriber : subscribers) {
			Method method = (Method) subscriber[1];
			if (!accepts(method, event))
				continue;
			try {
				method.invoke(subscriber[0], event);
			} catch (InvocationTargetException e) {
				throw new RuntimeException("event handler " + method + " failed: " + e.getCause(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static boolean accepts(Method method, Object event) {
		if (!method.getParameterTypes()[0].isInstance(event))
			return false;
		Type parameter = method.getGenericParameterTypes()[0];
		if (!(event instanceof RegistryEvent) || !(parameter instanceof ParameterizedType))
			return true;
		return ((ParameterizedType) parameter).getActualTypeArguments()[0] == ((RegistryEvent<?>) event).getGenericType();
	}
}
