// Stand-in for Forge's event bus: register finds the @SubscribeEvent methods of an object, post
// calls each of them whose parameter accepts the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public void register(Object target) {
		for(Method method : target.getClass().getMethods()) {
			if(method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1)
				handlers.add(new Object[] {target, method});
		}
	}

	public void post(Event event) {
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch(IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
