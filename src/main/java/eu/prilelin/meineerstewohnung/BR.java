package eu.prilelin.meineerstewohnung;

/**
 * A generated class to hold field name constants.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Binding id used by setChecklistObject; it must match the id-to-name lookup in
   * DataBinderMapperImpl.
   */
  public static final int checklistObject = 1;
}
