/*
 * Computes a single long sort key for a marker, where a lower key means a more critical marker.
 * The low 32 bits hold a major rank: the smallest base rank found among the classes that
 * ClassHierarchy lists for the marker (ProblemMarker, then TaskMarker, then TextMarker, then
 * Marker), plus an optional Integer adapter adjustment. The high 32 bits hold the text offset for
 * TextMarker instances and zero otherwise.
 */
package oracle.ideimpl.markers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.adapters.AdapterManager;
import oracle.ide.markers.Marker;
import oracle.ide.markers.ProblemMarker;
import oracle.ide.markers.TaskMarker;
import oracle.ide.markers.TextMarker;
import oracle.javatools.util.ClassHierarchy;

/**
 * Calculates ranks for marker types.
 */
public class MarkerRankCalculator
{
    // Base rank for ProblemMarker.
    private final static int BASE_PROBLEM_MARKER_RANK = 100;
    // Base rank for TaskMarker, placed after the least severe problem
    // marker.
    private final static int BASE_TASK_MARKER_RANK =
        BASE_PROBLEM_MARKER_RANK + ProblemMarker.Severity.INFO.value + 1;
    // Base rank for TextMarker, placed after the lowest priority task
    // marker.
    private final static int BASE_TEXT_MARKER_RANK =
        BASE_TASK_MARKER_RANK + TaskMarker.Priority.LOW.value + 1;
    // Base rank for unmatched markers: the largest int value.
    private final static int BASE_MARKER_RANK = Integer.MAX_VALUE;

    /**
     * Maps each ranked marker type to its base rank; it is filled once in the static block and
     * only read afterwards.
     */
    private final static Map<Class<? extends Marker>, Integer> MARKER_TYPE_RANKS;
    static {
        MARKER_TYPE_RANKS = new HashMap<Class<? extends Marker>, Integer>();
        
        // Most critical.
        MARKER_TYPE_RANKS.put(ProblemMarker.class, BASE_PROBLEM_MARKER_RANK);

        // Less critical than ProblemMarker.
        MARKER_TYPE_RANKS.put(TaskMarker.class, BASE_TASK_MARKER_RANK);

        // Less critical than TaskMarker.
        MARKER_TYPE_RANKS.put(TextMarker.class, BASE_TEXT_MARKER_RANK);

        // Unmatched markers would be least critical.
        MARKER_TYPE_RANKS.put(Marker.class, BASE_MARKER_RANK);
    }

    /**
     * Calculates the rank for the specified marker.
     * @param marker The specified marker.
     * @return Calculated rank of specified marker.
     */
    public static long calculateRank(Marker marker)
    {
        // Starts at the largest int so that a marker with no ranked type in its hierarchy keeps
        // the least critical rank.
        int majorRank = BASE_MARKER_RANK;
        // The offset goes into the high half of the key, so within a type, text markers sort by
        // position; for example, offset 5 gives 5L << 32.
        int minorRank = (marker instanceof TextMarker)
            ? ((TextMarker)marker).offset()
            : 0;
        List<Class<?>> classOrder = 
            ClassHierarchy.getClassOrder(marker.getClass());
        for (Class<?> type : classOrder) {
            Integer typeRank = MARKER_TYPE_RANKS.get(type);
            if (null != typeRank) {
                // Taking the minimum means that a class matching several ranked types gets the
                // most critical one; for example, a type that is both a ProblemMarker and a
                // TextMarker ranks as a problem.
                majorRank = Math.min(majorRank, typeRank);
            }
        }
        majorRank = adjustRank(majorRank, marker);
        return (((long)minorRank) << 32) | majorRank;
    }
    
    private static int adjustRank(int majorRank, Marker marker)
    {
        // Asks the adapter manager for an Integer view of the marker; when one exists, its value
        // is added to the major rank, and otherwise the rank is left unchanged.
        Integer adjustment = AdapterManager.Factory.getAdapterManager().adapt(marker, Integer.class);
        if (null != adjustment) {
            return majorRank + adjustment;
        }
        return majorRank;
    }
}
