/*
 * Defines a tweaker-shaped class with a class-loader hook, an options hook and two launch-info
 * getters, none of which carry any working logic. Because the constructor throws, no instance can
 * ever be created, so the instance methods can never be reached through a real object either.
 */
package net.minecraftforge.gradle.tweakers;

import java.io.File;
import java.util.List;

import net.minecraft.launchwrapper.LaunchClassLoader;

// Built with unresolved dependencies, so every member only throws the resulting compilation error.
public class AccessTransformerTweaker
{
    public AccessTransformerTweaker() {
        // The thrown type is java.lang.Error, not an Exception, so a caller's catch of Exception
        // will not intercept it and construction aborts the calling thread's current operation
        // unless Error or Throwable is caught.
        throw new Error("Unresolved compilation problems: \n\tThe import net.minecraft cannot be resolved\n\tThe import net.minecraft cannot be resolved\n\tITweaker cannot be resolved to a type\n\tLaunchClassLoader cannot be resolved to a type\n\tThe method acceptOptions(List<String>, File, File, String) of type AccessTransformerTweaker must override or implement a supertype method\n\tThe method getLaunchTarget() of type AccessTransformerTweaker must override or implement a supertype method\n\tThe method getLaunchArguments() of type AccessTransformerTweaker must override or implement a supertype method\n");
    }

    public void injectIntoClassLoader(LaunchClassLoader classLoader) {
        throw new Error("Unresolved compilation problem: \n\tLaunchClassLoader cannot be resolved to a type\n");
    }

    public void acceptOptions(List<String> args, File gameDir, File assetsDir, String profile) {
        throw new Error("Unresolved compilation problem: \n\tThe method acceptOptions(List<String>, File, File, String) of type AccessTransformerTweaker must override or implement a supertype method\n");
    }

    public String getLaunchTarget() {
        throw new Error("Unresolved compilation problem: \n\tThe method getLaunchTarget() of type AccessTransformerTweaker must override or implement a supertype method\n");
    }

    /**
     * Like the other getters, this never returns a value, not even null or an empty array.
     */
    public String[] getLaunchArguments() {
        throw new Error("Unresolved compilation problem: \n\tThe method getLaunchArguments() of type AccessTransformerTweaker must override or implement a supertype method\n");
    }
}
