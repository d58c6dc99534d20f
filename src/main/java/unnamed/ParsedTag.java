package unnamed;

import java.util.Collections;
import java.util.List;

public final class ParsedTag {
  public String name = "";
  public String value = "";
  public List<String> values = Collections.emptyList();
  public String prefix = "";
  public String suffix = null;
  public boolean hasFlag = false;

  public boolean isClosed = false;
  public int start;
  public int depth = -1;
  // -1 = unknown; 0 = false; 1 = true.
  public int primaryFlag = -1;
  public int secondaryFlag = -1;
  public int index;
  public int count = -1;
  public int end = -1;

  // Returns the incremented value on a match, -1 on a mismatch, or the value unchanged if it is
  // -1 or the name is empty.
  public static int addIfMatches(int current, String name, String expected, int increment) {
    if (current == -1 || name.isEmpty()) {
      return current; // No change.
    }

    // addIfMatches(2, "a", "a", 3) gives 5. With name "b" it gives -1, and -1 then stays -1 on
    // later calls.
    return name.equals(expected) ? current + increment : -1;
  }

  // Returns -1 if both flags are unknown, else a bit mask of the set flags.
  public int combinedFlags() {
    if (primaryFlag == -1 && secondaryFlag == -1) {
      return -1;
    }
    // Primary 1 with secondary 0 or -1 gives 1, and both 1 give 3.
    return (primaryFlag == 1 ? 1 : 0) | (secondaryFlag == 1 ? 2 : 0);
  }
}
