/*
 * Answers build-type, environment and flavor questions by comparing fixed string literals, so
 * every result is a constant. All the environment checks go through getEnvironment, which maps the
 * build-type string to a BuildEnvironment.
 */
package com.zenbetor.vitotrol;

// The build type of this build is "production" and its flavor is "vitotrolPlus".
public final class BuildFlags {

	public static boolean isFixedShowcase() {
		return getEnvironment() != null && getEnvironment().equals(BuildEnvironment.FixedShowcase);
	}

	public static boolean isDebugOrIntegration() {
		return getEnvironment() != null && (getEnvironment().equals(BuildEnvironment.Integration) || getEnvironment().equals(BuildEnvironment.Debug));
	}
    
    public static boolean isNonProductionBuild() {
        return getEnvironment() != null && (getEnvironment().equals(BuildEnvironment.Integration) || getEnvironment().equals(BuildEnvironment.Debug) || getEnvironment().equals(BuildEnvironment.Staging));
    }
    
    public static boolean isDebugBuild() {
        return "production".equals("debug");
    }

    public static boolean isProductionBuild() {
        return "production".equals("production");
    }
    
    /**
     * With Production the prefix is empty; any other environment would give the first two letters
     * of the build type, here "pr".
     */
    public static String getEnvironmentPrefix() {
        return getEnvironment() != null && getEnvironment().equals(BuildEnvironment.Production) ? "" : "production".substring(0, 2);
    }
    
    /**
     * Switches on the build-type literal. Here it matches "production" and yields Production; an
     * unknown string would yield null, which the null checks above guard against.
     */
    public static BuildEnvironment getEnvironment() {
    	switch ("production") {
    	
    		case "debug": return BuildEnvironment.Debug;
    		case "integration": return BuildEnvironment.Integration;
    		case "staging": return BuildEnvironment.Staging;
    		case "preproduction": return BuildEnvironment.PreProduction;
    		case "production": return BuildEnvironment.Production;
    		case "fixedShowcase": return BuildEnvironment.FixedShowcase;
    		default: return null;    	
    	}
    }

	public static boolean isVitotrolClassic() {

		return "vitotrolPlus".equals("vitotrolClassic");
	}

	public static boolean isVitotrolPlus() {

		return "vitotrolPlus".equals("vitotrolPlus");
	}
}
