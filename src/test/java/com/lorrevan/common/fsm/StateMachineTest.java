/*
 * Drives a two-state door through AbstractContext. Each event is looked up among the transitions
 * registered by the current state class, its action runs on the context, and the context then
 * moves to the target state. Closed registers START and FAIL, while Open registers only STOP. The
 * tests check the state changes and the action's effect, that state objects are reused, and that
 * an unknown event or a throwing action leaves the state as it was.
 */
package com.lorrevan.common.fsm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StateMachineTest {

    static final TransitionEvent START = new TransitionEvent("start");
    static final TransitionEvent FAIL = new TransitionEvent("fail");
    static final TransitionEvent STOP = new TransitionEvent("stop");

    static class Door extends AbstractContext {
        /**
         * Incremented by the START action, which shows that actions receive the context itself.
         */
        int starts = 0;

        Door() {
            // The context starts in Closed.
            super(Closed.class);
        }
    }

    public static class Closed extends AbstractState<Door> {
        @Override
        protected void initializeTransitions() {
            addTransition(START, Open.class, door -> door.starts++);
            // The action always throws, so this transition never reaches Open.
            addTransition(FAIL, Open.class, door -> {
                throw new StateException("jammed");
            });
        }
    }

    public static class Open extends AbstractState<Door> {
        @Override
        protected void initializeTransitions() {
            // A transition without an action only changes the state.
            addTransition(STOP, new Transition<Door>(Closed.class));
        }
    }

    @Test
    void eventsMoveTheContextAndRunActions() throws Exception {
        Door door = new Door();
        // Kept so the Closed instance can be compared after a round trip.
        Object closed = door.getStateObject();
        door.handleEvent(START);
        assertEquals(Open.class, door.getStateClass());
        assertEquals(1, door.starts);
        door.handleEvent(STOP);
        assertEquals(Closed.class, door.getStateClass());
        // one instance per state class
        assertEquals(closed, door.getStateObject());
    }

    @Test
    void unknownEventsAndFailingActionsKeepTheState() {
        Door door = new Door();
        StateException e = assertThrows(StateException.class, () -> door.handleEvent(STOP));
        // The message carries the event name and the simple name of the current state class.
        assertEquals("This action is not possible. (stop in state Closed)", e.getMessage());
        // The silent variant swallows the same StateException instead of throwing it.
        door.handleEventSilently(STOP);
        assertThrows(StateException.class, () -> door.handleEvent(FAIL));
        door.handleEventSilently(FAIL);
        assertEquals(Closed.class, door.getStateClass());
    }
}
