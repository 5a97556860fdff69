// Stand-in for the payment SDK's loggable-description contract (its interface is not in this
// tree); the code also calls it Describable and RequestDescription.
package unnamed;

public interface DescriptionProvider {
    String getDescription();
}
