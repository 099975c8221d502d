// Stand-in for Paper's LifecycleEventType: one kind of lifecycle event, whose events are E.
package io.papermc.paper.plugin.lifecycle.event.types;

public final class LifecycleEventType<E> {
}
