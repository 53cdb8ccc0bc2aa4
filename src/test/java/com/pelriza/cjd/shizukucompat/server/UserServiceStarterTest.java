/*
 * Checks UserServiceStarter.Arguments.parse: each --name=value argument fills one field, a
 * repeated option keeps its last value, and an unknown flag such as --other does not break
 * validity. valid() is false when --manager or --uid is missing.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The user-service process accepts its start command only when every option is there. */
public class UserServiceStarterTest {
    @Test
    public void argumentsNeedEveryOptionAndTheLastValueWins() {
        UserServiceStarter.Arguments arguments = UserServiceStarter.Arguments.parse(new String[]{
                "--token=t1", "--package=com.example", "--class=com.example.Service",
                "--uid=10234", "--manager=com.lornera.cjd", "--token=t2", "--other"});
        assertTrue(arguments.valid());
        assertEquals("t2", arguments.token);
        // The uid string is parsed into an int.
        assertEquals(10234, arguments.uid);

        // This one lacks --manager and the next lacks --uid; each alone makes the arguments
        // invalid.
        assertFalse(UserServiceStarter.Arguments.parse(new String[]{
                "--token=t", "--package=p", "--class=c", "--uid=1"}).valid());
        assertFalse(UserServiceStarter.Arguments.parse(new String[]{
                "--token=t", "--package=p", "--class=c", "--manager=m"}).valid());
    }
}
