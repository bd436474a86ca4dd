// Stand-in for the framework's JSON service (outside framework): a bean looked up by type; no members are used.
package com.dev.framework.core.json;

public class FrameworkJsonService {
}
