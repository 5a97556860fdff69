// Stands in for the sample type (library unidentified) that IndexMapper.sampleAt returns.
package unnamed;

public interface Sample {
}
