package i1;

/** A row of the details sheet's list: one requested permission. */
public class PermissionEntry {

    private final String permission;

    public PermissionEntry(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
