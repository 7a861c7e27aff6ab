/*
 * Holds the simulation session in process-wide static fields; clear() puts all four back to their
 * initial values.
 */
package com.nornelia.wytgold.gx.simulation;

public class SimulationCurrentUser {

    public static String session_id="";
    public static String session_key="";
    public static boolean is_register_simulation=false;
    public static String user_id="";
    public static void clear(){
        session_id="";
        session_key="";
        user_id="";
        is_register_simulation=false;
    }
}
