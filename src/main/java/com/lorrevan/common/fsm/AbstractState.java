/*
 * Holds one state's table of outgoing transitions keyed by event. The subclass fills the table in
 * initializeTransitions, and the state hands the matching transition to the context or raises
 * StateException.
 */
package com.lorrevan.common.fsm;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractState<A extends AbstractContext> {

    /**
     * Keys are TransitionEvent objects, which do not override equals or hashCode, so a lookup only
     * matches the very instance used when registering.
     */
    private Map<TransitionEvent, Transition<A>> transitions;
    private final TransitionAction<A> EMPTY = (context) -> {};
    private String defaultExceptionMessage = "This action is not possible.";
    private String prettyName;

    public AbstractState() {
        super();
        prettyName = getClass().getSimpleName();
        transitions = new HashMap<TransitionEvent, Transition<A>>();
        // Runs from the base constructor, so subclass field initializers have not yet run while
        // initializeTransitions executes.
        initializeTransitions();
    }

    public AbstractState(String prettyName) {
        this();
        // Set after this() has already run initializeTransitions, so that method still sees the
        // simple class name.
        this.prettyName = prettyName;
    }

    protected void setDefaultExceptionMessage(String defaultExceptionMessage) {
        this.defaultExceptionMessage = defaultExceptionMessage;
    }

    protected void addTransition(TransitionEvent event, Transition<A> transition) {
        // Registering the same event twice replaces the earlier transition.
        transitions.put(event, transition);
    }

    protected void addTransition(TransitionEvent event, Class<? extends AbstractState<A>> goalState, TransitionAction<A> action) {
        addTransition(event, new Transition<A>(goalState, action));
    }

    protected void addTransition(TransitionEvent event, Class<? extends AbstractState<A>> goalState) {
        addTransition(event, new Transition<A>(goalState, EMPTY));
    }

    public Transition<A> getTransition(TransitionEvent event) throws StateException {
        if (!transitions.containsKey(event)) {
            throw new StateException(defaultExceptionMessage + " (" + event.getName() + " in state " + prettyName + ")");
        }
        return transitions.get(event);
    }

    protected abstract void initializeTransitions();

    @Override
    public String toString() {
        return prettyName;
    }
}
