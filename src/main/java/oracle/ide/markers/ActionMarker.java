package oracle.ide.markers;

import oracle.ide.markers.annotations.MarkerAttribute;

/**
 * An action marker represents the status of a potentially long-running action.
 */
public interface ActionMarker extends Marker {
    public enum State {
        BEGINNING (0),
        COMPLETED (1),
        CANCELED  (-1);

        public final int value;

        /**
         * Return the action marker state that corresponds to the supplied
         * state value.
         *
         * @param state The state to convert, as an integer value.
         * @return ActionMarker.State The corresponding ActionMarker.State value.
         *
         * @throws IllegalArgumentException If the supplied state value does not
         *  correspond to an ActionMarker.State instance.
         */
        public static State valueOf(final int state) {
            for (State s : values()) {
                if (s.value == state) {
                    return s;
                }
            }

            // Error condition: No instance exists that corresponds to
            // the supplied state value.
            throw new IllegalArgumentException("No state constant for value " + state);
        }

        private State(int value) {
            this.value = value;
        }
    }

    @MarkerAttribute(id="state", name="State", description="Indicates the state of the action", required=true, readOnly=true)
    public int state();

    @MarkerAttribute(id="state")
    public void state(int state);

    @MarkerAttribute(id="severities", name="Possible Severities", description="Specifies which severity values may result from the action signaled by this marker.  The severity values are combined into a bitmap.", readOnly=true)
    public int severities();
    
    @MarkerAttribute(id="severities")
    public void severities(int severities);

    @MarkerAttribute(id="errorCount", name="Error Count", description="The number of errors encountered during the action", defaultValue="0", readOnly=true)
    public int errorCount();
    
    @MarkerAttribute(id="errorCount")
    public void errorCount(int errorCount);

    @MarkerAttribute(id="warningCount", name="Warning Count", description="The number of warnings encountered during the action", defaultValue="0", readOnly=true)
    public int warningCount();
    
    @MarkerAttribute(id="warningCount")
    public void warningCount(int warningCount);

    @MarkerAttribute(id="infoCount", name="Info Count", description="The number of infos encountered during the action", defaultValue="0", readOnly=true)
    public int infoCount();
    
    @MarkerAttribute(id="infoCount")
    public void infoCount(int infoCount);
    
    @MarkerAttribute(id="incompleteCount", name="Incomplete Count", description="The number of incompletes encountered during the action", defaultValue="0", readOnly=true)
    public int incompleteCount();
    
    @MarkerAttribute(id="incompleteCount")
    public void incompleteCount(int incompleteCount);

}
