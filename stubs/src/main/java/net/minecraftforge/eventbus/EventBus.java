// Stand-in for Forge's EventBus: static @SubscribeEvent handlers of registered classes, run by priority; a cancelled event reaches only receiveCanceled handlers.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final Set<Object> registered = new HashSet<>();
    private final List<Method> handlers = new ArrayList<>();

    @Override
    public synchronized void register(Object target) {
        if (!registered.add(target)) {
            return;
        }
        // Accepts only a Class: an object fails this cast, whereas Forge registers that object's
        // non-static handlers.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                handlers.add(method);
            }
        }
        handlers.sort(Comparator.comparing(method -> method.getAnnotation(SubscribeEvent.class).priority()));
    }

    @Override
    public boolean post(Event event) {
        for (Method handler : List.copyOf(handlers)) {
            if (!handler.getParameterTypes()[0].isInstance(event)
                    || event.isCanceled() && !handler.getAnnotation(SubscribeEvent.class).receiveCanceled()) {
                continue;
            }
            try {
                handler.invoke(null, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
            }
        }
        return event.isCanceled();
    }
}
